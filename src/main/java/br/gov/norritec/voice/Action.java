/*
 * Actions a command can name. toString gives the Portuguese verb for each device action, "not
 * recognized" for NOT_RECOGNIZED and "none" for NONE.
 */
package br.gov.norritec.voice;

public enum Action {
	TURN_ON,TURN_OFF,INCREASE,DECREASE,FORWARD,REWIND,NONE,NOT_RECOGNIZED;
	public String toString(){
		if(this.equals(TURN_ON)){
			return "ligar";
		} else if (this.equals(TURN_OFF)){
			return "desligar";
		} else if (this.equals(INCREASE)){
			return "aumentar";
		} else if (this.equals(DECREASE)){
			return "diminuir";
		} else if (this.equals(FORWARD)){
			return "proximo";
		} else if (this.equals(REWIND)){
			return "anterior";
		} else if (this.equals(NOT_RECOGNIZED)){
			return "not recognized";
		} else {
			return "none";
		}
	}
}
