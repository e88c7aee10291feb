import java.io.File;

import processing.core.PApplet;
import processing.core.PImage;

public class randomPic extends PApplet {
	
	
	PImage ims[][]; //ims = layers of images to superimpose
	// Each layer can have an arbitrary amount of images to randomly choose from. 
	
	int nbLayers=0;
	
public void setup()  {
		
		
		boolean layerExists=true;
		while(layerExists) { //Count the layers
			// Layers are "NN_00.png" files numbered from 00; counting stops at the first missing
			// number.
			layerExists=new File(dataPath(nf(nbLayers,2)+"_00.png")).exists();
			if(layerExists)nbLayers++;
			
		}
		
		
		ims=new PImage[nbLayers][];
		
		for(int i=0; i<nbLayers;i++) {
			//Count the variations in eache layers
			boolean varExists=true;
			int nbVar=0;
			while(varExists) {
				varExists=new File(dataPath(nf(i,2)+"_"+nf(nbVar,2)+".png")).exists();
				if(varExists)nbVar++;
			}
			ims[i]=new PImage[nbVar];
			for(int j=0;j<nbVar;j++) {
				ims[i][j]=loadImage(dataPath(nf(i,2)+"_"+nf(j,2)+".png"));
			}
		}
		
		// Window size comes from 00_00.png; with no layer files this index throws.
		size(ims[0][0].width, ims[0][0].height);	
		setSize(width, height); // size() resizes the window later; a frame before that would undo it
	
		
		generate();
		frame.setResizable(true);
		
	}
	
	
	public void draw()  {
		
	}
	
	public void keyPressed() {
		if (keyCode == ENTER) { //enter to genarate new images
			generate();
		}	
		if (keyCode == TAB) {//tab to save images
			save("result.png");
		}
	}
	
	public void generate() {
		// Clears the last result; layers then stack with 00 at the bottom.
		background(255);
		for(int i=0;i<nbLayers;i++) {
			// The cast of random(n) gives 0 to n-1; each layer has at least its _00 image.
			image(ims[i][(int)random(ims[i].length)], 0,0, width, height);
		}
		
	}
	
	public static void main(String[] args) { 
		String[] appletArgs = { "randomPic"};
		if (args != null) {
			PApplet.main(PApplet.concat(appletArgs, args));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
