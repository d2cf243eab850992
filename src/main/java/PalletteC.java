/**
 * Palettes de couleur des images fractales : une ligne par nombre d'itérations,
 * colonnes 0, 1 et 2 pour le rouge, le vert et le bleu.
 */
public class PalletteC {

	private int nbCouleurs; //nombre de lignes (indices de convergence/divergence)
	private int maxVal; //valeur maximale d'une composante
	private int[][] palRGB; //première palette de couleur
	private int[][] palRGB2; //seconde palette de couleur

	public PalletteC(int nbCouleurs, int maxVal){
		this.nbCouleurs=nbCouleurs;
		this.maxVal=maxVal;
		palRGB=new int[nbCouleurs][3];
		palRGB2=new int[nbCouleurs][3];
	}

	/**
	 * Première palette : du bleu vers le rouge tous les 8 indices, le vert tous les 16,
	 * pour que les bandes se voient dès les premières itérations.
	 */
	public void setRGB(){
		for(int i=0; i<nbCouleurs; i++){
			palRGB[i][0]=(i*32)%(maxVal+1);
			palRGB[i][1]=(i*16)%(maxVal+1);
			palRGB[i][2]=maxVal-palRGB[i][0];
		}
	}

	/**
	 * Seconde palette : un autre dégradé, le vert tous les 16 indices, le rouge et le bleu
	 * tous les 32.
	 */
	public void setRGB2(){
		for(int i=0; i<nbCouleurs; i++){
			palRGB2[i][0]=(i*8)%(maxVal+1);
			palRGB2[i][1]=(i*16)%(maxVal+1);
			palRGB2[i][2]=(i*8)%(maxVal+1)/2;
		}
	}

	public int[][] getPalRGB(){
		return palRGB;
	}

	public int[][] getPalRGB2(){
		return palRGB2;
	}
}
