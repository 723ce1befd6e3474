/*
 * Checks rule matching and replies on single phrases through NaturalLanguage and Response. The
 * cases are the fallback from a partial three-tag match to a two-tag rule, the reply given for
 * each unrecognized part, and a token without chunks being left out of the SVG tree.
 */
package br.gov.norritec.voice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RulesTest {
	
	/**
	 * Builds the reply without storing it on the CommandLog; it is null when no rule matched the
	 * phrase.
	 */
	private static String reply(String text) throws Exception {
		return Response.makeResponse(NaturalLanguage.get().exec(text));
	}
	
	@Test
	void partialThreeTagMatchFallsThroughToTwoTagRule() throws Exception {
		assertEquals("acender a tv,ligar,none,tv,Recognized,v-inf,n;a,o", NaturalLanguage.get().exec("acender a tv").toString());
	}
	
	@Test
	void unrecognizedObjectActionAndControlGetTheirReplies() throws Exception {
		assertEquals("Não existe objeto com o nome lâmpada", reply("ligar a lâmpada"));
		assertEquals("A ação quebrar para o objeto tv não pode ser executada", reply("quebrar a tv"));
		assertEquals("A frase ligar a lâmpada da tv não faz sentido!", reply("ligar a lâmpada da tv"));
		// No rule matches at all, so there is no command and no reply.
		assertNull(reply("bom dia"));
	}
	
	@Test
	void tokenWithoutChunksIsLeftOutOfTheTree() throws Exception {
		CommandLog cl = NaturalLanguage.get().exec("ligar a luz.");
		assertTrue(cl.getSvg().contains(">luz[luz]<"), cl.getSvg());
		assertFalse(cl.getSvg().contains(">.<"), cl.getSvg());
	}
	
}
