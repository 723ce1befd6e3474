/*
 * The setting of a device that a command adjusts; toString gives the Portuguese word or a
 * placeholder.
 */
package br.gov.norritec.voice;

public enum Control {
	CHANNEL,VOLUME,NONE,NOT_RECOGNIZED;
	
	public String toString(){
		if(this.equals(CHANNEL)){
			return "canal";
		} else if (this.equals(VOLUME)){
			return "volume";
		} else if (this.equals(NOT_RECOGNIZED)){
			return "not recognized";
		} else {
			return "none";
		}
	}
	
}
