/*
 * Devices a command can address; toString gives the Portuguese device name, "not recognized" or
 * "none".
 */
package br.gov.norritec.voice;

public enum Object {
	TV,LAMPADA,VENTILADOR,NONE,NOT_RECOGNIZED;
	
	public String toString(){
		if(this.equals(TV)){
			return "tv";
		} else if (this.equals(LAMPADA)){
			return "lampada";
		} else if (this.equals(VENTILADOR)){
			return "ventilador";
		} else if (this.equals(NOT_RECOGNIZED)){
			return "not recognized";
		} else {
			return "none";
		}
	}
	
}
