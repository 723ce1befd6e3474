/*
 * One pattern parsed from "tags;roles". The part before the semicolon lists the POS tags to find
 * in order, and the part after gives one role letter per tag, so "n,adj;o,a" yields tags [n, adj]
 * and roles [o, a].
 */
package br.gov.norritec.voice;

public class Rule {
	
	private String[] elements;
	private String[] extract;
	private String rule;
	
	public Rule(String rule){
		this.rule = rule;
		String[] s = rule.split(";");
		elements = s[0].split(",");
		extract = s[1].split(",");
	}
	
	public int getElementSize(){
		return elements.length;
	}
	
	public String getElement(int i){
		return elements[i];
	}
	
	public String[] getExtract() {
		return extract;
	}
	
	public String getRule() {
		return rule;
	}
	
	public boolean existElement(int i){
		if (i < elements.length) {
			return true;
		} else {
			return false;
		}
	}
	
}
