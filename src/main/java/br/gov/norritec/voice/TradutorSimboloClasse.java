/*
 * Maps the part-of-speech symbols used in the Rules patterns, and a few others, to Portuguese
 * display names. Any other symbol gives "None", and a null symbol throws on the first equals call.
 */
package br.gov.norritec.voice;

public class TradutorSimboloClasse {
	
	public static String traduzir(String simbolo){
		if (simbolo.equals("v-inf")){
			return "Verbo Infinitivo";
		} else if (simbolo.equals("art")){
			return "Artigo";
		} else if (simbolo.equals("n")){
			return "Substantivo";
		} else if (simbolo.equals("prp")){
			return "Preposição";
		} else if (simbolo.equals("v-fin")){
			return "Verbo Finitivo";
		} else if (simbolo.equals("conj-s")){
			return "Conjuncao S.";
		} else if (simbolo.equals("v-pcp")){
			return "Verbo Participio";
		} else if (simbolo.equals("adj")){
			return "Adjetivo";
		} else if (simbolo.equals("adv")){
			return "Advérbio";
		} else if (simbolo.equals("v-ger")){
			return "Verbo Gerúndio";
		} else {
			return "None";
		}
	}
}
