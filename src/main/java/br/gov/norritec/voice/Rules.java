/*
 * Turns the tagged tokens of a phrase into a Command by trying an ordered list of tag patterns.
 * Each pattern is walked across the tokens from left to right, and tokens that don't match the
 * next expected tag are skipped. A token that does match is sent, by its role letter, to the
 * action, control or object dictionary. The first pattern whose tags are all found decides the
 * result, which is RECOGNIZED only when none of the lookups failed.
 */
package br.gov.norritec.voice;

import br.gov.norritec.voice.svg.TokenData;

import java.util.LinkedList;
import java.util.List;

public class Rules {
	
	private List<Rule> rules;
	
	private static Rules ins;
	
	/**
	 * Each bracket holds expected tags, a semicolon, then one role letter per tag: a for action, c
	 * for control, o for object. Three-tag patterns come first, so they win over a two-tag pattern
	 * the same phrase would also fill.
	 */
	private String data = "[v-inf,n,n;a,c,o][v-fin,n,n;a,c,o][n,v-inf,n;o,a,c][n,adj,n;c,a,o][v-inf,n;a,o][v-fin,n;a,o][n,v-pcp;o,a][n,adj;o,a][v-ger,n;a,o]";

	public Rules(){
		loadRules(data);
	}
	
	/**
	 * Removes every opening bracket and splits on the closing one. String.split drops the trailing
	 * empty piece, so the nine brackets give nine Rule objects.
	 */
	public void loadRules(String data){
		rules = new LinkedList<Rule>();
		data = data.replace("[", "");
		for (String rule : data.split("]")){
			rules.add(new Rule(rule));
		}
	}
	
	// Singleton Pattern
	public static Rules getInstance(){
		if (ins == null){
			ins = new Rules();
		}
		return ins;
	}
	
	public CommandLog extractInfo(List<TokenData> tokens, String inputText){
		for (Rule rule : rules){
			int ir = 0;
			boolean end = false;
			CommandLog cl = new CommandLog();
			cl.setInputText(inputText);
			cl.setRule(rule.getRule());
			cl.setCmd(new Command());
			for(int i = 0; (i < tokens.size() && !end); i++){
				TokenData token = tokens.get(i);
				// Once every tag of the pattern is found, existElement is false and the remaining
				// tokens are ignored. For tokens tagged v-inf, art, n, prp, n against v-inf,n,n,
				// the article and preposition are skipped and ir ends at 3.
				if (rule.existElement(ir) && token.getToken().getPOSTag().equals(rule.getElement(ir))){
					if (ir < rule.getElementSize()){
						if (rule.getExtract()[ir].equals("a")){
							searchAction(cl.getCmd(), token.getToken().getLexeme(), token.getToken().getLemmas());
						} else if (rule.getExtract()[ir].equals("c")){
							searchControl(cl.getCmd(), token.getToken().getLexeme());
						} else if (rule.getExtract()[ir].equals("o")){
							searchObject(cl.getCmd(), token.getToken().getLexeme());
						}
						ir++;
					} else {
						end = true;
					}
				} 
			}
			// A pattern that matched only some of its tags is dropped, and the next one starts
			// over with a fresh CommandLog.
			if (ir == rule.getElementSize()){
				// A full match returns even when a lookup failed, so later patterns never get that
				// phrase.
				if (!cl.getCmd().getAction().equals(Action.NOT_RECOGNIZED) &&
					!cl.getCmd().getControl().equals(Control.NOT_RECOGNIZED) &&
					!cl.getCmd().getObject().equals(Object.NOT_RECOGNIZED)){
					
					cl.setStatus(CommandStatus.RECOGNIZED);
					return cl;
				} else {
					cl.setStatus(CommandStatus.NOT_RECOGNIZED);
					return cl;
				}
			}
		}
		CommandLog cl = new CommandLog();
		cl.setInputText(inputText);
		cl.setStatus(CommandStatus.NOT_RECOGNIZED);
		return cl;
	}
	
	
	// Action
	private String[] actionDicLigar = {"ligar","acender","ligue","acesa"};
	private String[] actionDicDesligar = {"desligar","desligue"};
	private String[] actionDicApagar = {"apagar","apague"};
	private String[] actionDicAumentar = {"aumentar","alto","aumente"};
	private String[] actionDicDiminuir = {"diminuir","baixo","diminua"};
	
	/**
	 * Records the lexeme as the action name, then checks the lists in order. The desligar and
	 * apagar forms both map to TURN_OFF, and any other word gives NOT_RECOGNIZED.
	 */
	private void searchAction(Command cm, String lexeme, String[] lemmas){
		cm.setActionName(lexeme);
		for (String action : actionDicLigar){
			if (action.equals(lexeme)){
				cm.setAction(Action.TURN_ON);
				return;
			}
		}
		for (String action : actionDicDesligar){
			if (action.equals(lexeme)){
				cm.setAction(Action.TURN_OFF);
				return;
			}
		}
		for (String action : actionDicApagar){
			if (action.equals(lexeme)){
				cm.setAction(Action.TURN_OFF);
				return;
			}
		}
		for (String action : actionDicAumentar){
			if (action.equals(lexeme)){
				cm.setAction(Action.INCREASE);
				return;
			}
		}
		for (String action : actionDicDiminuir){
			if (action.equals(lexeme)){
				cm.setAction(Action.DECREASE);
				return;
			}
		}
		cm.setAction(Action.NOT_RECOGNIZED);
		
	}
	
	// Control
	private String[] controlDicVolume = {"volume","som"};
	private String[] controlDicCanal = {"canal"};
	
	private void searchControl(Command cm, String lexeme){
		cm.setControlName(lexeme);
		for (String control : controlDicVolume){
			if (control.equals(lexeme)){
				cm.setControl(Control.VOLUME);
				return;
			}
		}
		for (String control : controlDicCanal){
			if (control.equals(lexeme)){
				cm.setControl(Control.CHANNEL);
				return;
			}
		}
		cm.setControl(Control.NOT_RECOGNIZED);
	}
	
	// Object
	private String[] objectDicLampada = {"lampada","luz"};
	private String[] objectDicTelevisao = {"tv","televisao"};
	private String[] objectDicVentilador = {"ventilador"};
	
	/**
	 * The comparison is exact, so case and accents must match an entry: "lâmpada" is not equal to
	 * "lampada" and ends as NOT_RECOGNIZED.
	 */
	private void searchObject(Command cm, String lexeme){
		cm.setObjectName(lexeme);
		for (String object : objectDicLampada){
			if (object.equals(lexeme)){
				cm.setObject(Object.LAMPADA);
				return;
			}
		}
		for (String object : objectDicTelevisao){
			if (object.equals(lexeme)){
				cm.setObject(Object.TV);
				return;
			}
		}
		for (String object : objectDicVentilador){
			if (object.equals(lexeme)){
				cm.setObject(Object.VENTILADOR);
				return;
			}
		}
		cm.setObject(Object.NOT_RECOGNIZED);
	}
	
	/**
	 * Runs sample phrases through a new NaturalLanguage and prints each log with its Response
	 * sentence; the individual flag selects a single phrase instead.
	 */
	public static void main(String[] args) throws Exception {
		boolean individual = false;
		if (individual){
			NaturalLanguage nl = new NaturalLanguage();
			CommandLog cl = nl.exec("ligue a lâmpada");
			System.out.println(cl.toString());
		} else {
			String[] tests =  new String[10+1];
			tests[0] = "ligar lâmpada";
			tests[1] = "ligar a lâmpada";
			tests[2] = "ligue a lâmpada";
			tests[3] = "acender a luz";
			tests[4] = "por favor ligar a lâmpada";
			tests[5] = "por favor ligue a lâmpada";
			tests[6] = "luz acesa";
			tests[7] = "aumentar o volume da tv";
			tests[8] = "tv aumentar o som";
			tests[9] = "volume alto da tv";
			tests[10] = "ligar a lâmpada da tv";
			
			NaturalLanguage nl = new NaturalLanguage();
			for (String test : tests){
				CommandLog cl = nl.exec(test);
				System.out.print(cl.toString());
				System.out.print(" ");
				System.out.println(Response.makeResponse(cl));
			}
		}
	}
	
}
