/*
 * A two-state on/off value with no behavior of its own.
 */
package br.gov.norritec.voice;

public enum Status {

	ON,OFF;
	
}
