/*
 * Outcome of recognising or carrying out a command, with a display label from toString. Rules sets
 * only RECOGNIZED and NOT_RECOGNIZED, while Response also reacts to the others.
 */
package br.gov.norritec.voice;

public enum CommandStatus {
	
	EXECUTED,
	NOT_RECOGNIZED,
	RECOGNIZED,
	NOT_EXECUTABLE,
	COMPONENT_NOT_ACTIVE,
	COMPONENT_NOT_CONFIGURED;
	
	public String toString(){
		switch(this){
			case EXECUTED:
				return "Executed";
			case NOT_RECOGNIZED:
				return "Not Recognized";
			case NOT_EXECUTABLE:
				return "Not Executable";
			case COMPONENT_NOT_ACTIVE:
				return "Componente Not Active";
			case RECOGNIZED:
				return "Recognized";
			case COMPONENT_NOT_CONFIGURED:
				return "Componente Not Configured";
			default:
				return "None";
		}
	}
	
}
