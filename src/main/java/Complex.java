/**
 * Holds a complex number as two mutable doubles and supplies the arithmetic the Julia iteration
 * uses. add, mult, and power for p >= 2 build new objects and leave their operands unchanged,
 * while the setters change the number in place. power and powerRecursion return the receiver
 * itself, not a copy, when p is 1 or less.
 */
public class Complex {
	
	private double re;
	private double im;
	
	public Complex(){
		re=0.0d;
		im=0.0d;
	}
	
	
	public Complex(double rePart, double imPart){
		re=rePart;
		im=imPart;
		
	}
	

	public Complex(Complex z){
		re=z.getRe();
		im=z.getIm();
		
	}


	public Object clone(){
		return new Complex(this);
	}
	
	public double getRe(){
		return re;
	}
	
	public double getIm(){
		return im;
	}
	
	public void setRe(double rePart){
		this.re=rePart;
	}
	
	public void setIm(double imPart){
		this.im=imPart;
	}
	
	public void setReIm(double rePart, double imPart){
		this.re=rePart;
		this.im=imPart;
	}
	
	public void setC(Complex z){
		this.re=z.getRe();
		this.im=z.getIm();
	}
	
	
	public Complex add(Complex z) {
		double resultRe = this.getRe() + z.getRe();
		double resultIm = this.getIm() + z.getIm();

		return new Complex(resultRe,resultIm);
	}
	
	
	
	public Complex mult(Complex z){
		double resultRe = this.re * z.getRe() - this.im * z.getIm();
		double resultIm = this.re * z.getIm() + this.im * z.getRe();

		return new Complex(resultRe,resultIm);
		
	}
	
	
	
	/**
	 * Starting from a copy of this, each pass multiplies by this once, so for i and p = 3 the
	 * value goes i, -1, -i. The temporary keeps the old real part until the imaginary part has
	 * been updated.
	 */
	public Complex power(int p){
		double resultRe = re , resultIm = im ;
		
		if(p<=1){
			return this;
		}
		else{
			// repeated multiplication by this, p-1 times
			int powerTemp =p;
			do{
				double resultReTemp = re * resultRe - im * resultIm;
				resultIm = re * resultIm + im * resultRe;
			    resultRe = resultReTemp;
			}while(--powerTemp>=2);
			return new Complex(resultRe,resultIm);
		}
	}
	
	/**
	 * Recursion depth is p - 1, one stack frame per factor, and the value matches power.
	 */
	public Complex powerRecursion(int p){
		
		
		if(p<=1){
			return this;
		}
		else if(p==2){
			return this.mult(this);
		}
		else{
			return this.mult(this.powerRecursion(p-1));
		}	
	}
	public double squareModulus(){
		return re*re + im*im;
	}
	
	public double Modulus(){
		return Math.sqrt(re*re + im*im);
	}
	
	public String toString(){
		// A negative imaginary part prints its own minus sign, so only a plus is added: 1.0 and
		// -2.0 give 1.0-2.0i.
		return re+((im>=0)?"+":"")+im+"i";
	}
}
