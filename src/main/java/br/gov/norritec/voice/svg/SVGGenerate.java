/*
 * Renders the sentences of a parsed Document as one SVG tree diagram. generate first wraps each
 * token in a TokenData and records the chunk and syntactic chunk that hold it. It then walks those
 * records in token order to build the tree, reusing one box per chunk through two maps keyed by
 * chunk. Finally it lays the tree out with abego TreeLayout and asks SVGForTextInBoxTree for the
 * SVG text. All state is rebuilt on each generate call.
 */
package br.gov.norritec.voice.svg;

import br.gov.norritec.voice.TradutorSimboloClasse;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.abego.treelayout.TreeLayout;
import org.abego.treelayout.util.DefaultConfiguration;
import org.abego.treelayout.util.DefaultTreeForTreeLayout;
import org.cogroo.text.Chunk;
import org.cogroo.text.Document;
import org.cogroo.text.Sentence;
import org.cogroo.text.SyntacticChunk;
import org.cogroo.text.Token;

public class SVGGenerate {
	
	
	private List<TokenData> tokensData;
	private Map<Chunk, TextInBox> chunkMap;
	private Map<SyntacticChunk, TextInBox> sChunkMap;
	
	/**
	 * Linear search by equals over all records, so lookups grow with token count; returns null
	 * when no record matches.
	 */
	private TokenData getTokenData(Token tk) {
		
		for (TokenData tkl : tokensData) {
			if (tkl.getToken().equals(tk)) {
				return tkl;
			}
		}
		
		return null;
	}
	
	public String generate(Document doc) {
		
		
		// Fresh collections on each call keep tokens and boxes of an earlier document out of this
		// tree.
		tokensData = new LinkedList<TokenData>();
		chunkMap = new HashMap<Chunk, TextInBox>();
		sChunkMap = new HashMap<SyntacticChunk, TextInBox>();
		// A single root labelled "S" sits above every sentence, so several sentences end up in one
		// diagram.
		TextInBox root = new TextInBox("S", 100, 20, "orange");
		DefaultTreeForTreeLayout<TextInBox> tree = new DefaultTreeForTreeLayout<TextInBox>(root);
		
		for (Sentence sentence : doc.getSentences()) {
			
			for (Token token : sentence.getTokens()) {
				tokensData.add(new TokenData(token));
			}
			
			// Runs only after all tokens of this sentence were wrapped, so getTokenData can find
			// the chunk's tokens.
			for (Chunk chunk : sentence.getChunks()) {
				
				for (Token innerToken : chunk.getTokens()) {
					TokenData tkd = getTokenData(innerToken);
					tkd.setChunkFather(chunk);
				}
			}
			
			for (SyntacticChunk structure : sentence.getSyntacticChunks()) {
				for (Token innerToken : structure.getTokens()) {
					TokenData tkd = getTokenData(innerToken);
					tkd.setSyntacticChunk(structure);
				}
			}
		}
		
		
		double gapBetweenLevels = 50;
		double gapBetweenNodes = 10;
		DefaultConfiguration<TextInBox> configuration = new DefaultConfiguration<TextInBox>(gapBetweenLevels, gapBetweenNodes);
		
		
		TextInBoxNodeExtentProvider nodeExtentProvider = new TextInBoxNodeExtentProvider();
		
		TextInBox cla;
		TextInBox lex;
		TextInBox tib, tibc;
		
		// Tree levels: root -> syntactic chunk -> chunk -> word class -> lexeme[lemma]
		for (TokenData tokenData : tokensData) {
			
			if (tokenData.getChunkFather() != null && tokenData.getSyntacticChunk() != null) {
				
				// The first token of a syntactic chunk creates its box under root; later tokens of
				// that chunk reuse it from sChunkMap, so it is drawn once.
				tib = sChunkMap.get(tokenData.getSyntacticChunk());
				if (tib == null) {
					tib = new TextInBox(tokenData.getSyntacticChunk().getTag(), 100, 20, "orange");
					sChunkMap.put(tokenData.getSyntacticChunk(), tib);
					tree.addChild(root, tib);
				}
				
				// The chunk box hangs under the syntactic chunk box of the first token that
				// reaches it; later tokens reuse it whatever their own syntactic chunk.
				tibc = chunkMap.get(tokenData.getChunkFather());
				
				if (tibc == null) {
					tibc = new TextInBox(tokenData.getChunkFather().getTag(), 100, 20, "orange");
					chunkMap.put(tokenData.getChunkFather(), tibc);
					tree.addChild(tib, tibc);
				}
				
				cla = new TextInBox(TradutorSimboloClasse.traduzir(tokenData.getToken().getPOSTag()), 100, 20, "green");
				
				
				// With a lemma, the label is lexeme plus first lemma in brackets, e.g. lexeme
				// "casas" with lemmas {"casa"} gives "casas[casa]" in a 120-wide box; otherwise
				// the bare lexeme gets a 100-wide box.
				if (tokenData.getToken().getLemmas() != null && tokenData.getToken().getLemmas().length > 0) {
					lex = new TextInBox(tokenData.getToken().getLexeme() + "[" + tokenData.getToken().getLemmas()[0] + "]", 120, 20, "blue");
				} else {
					lex = new TextInBox(tokenData.getToken().getLexeme(), 100, 20, "blue");
				}
				
				tree.addChild(tibc, cla);
				tree.addChild(cla, lex);
			}
			
			else if (tokenData.getChunkFather() != null && tokenData.getSyntacticChunk() == null) {
				
				// chunkMap is shared with the first branch, so a chunk already placed under a
				// syntactic chunk keeps that parent.
				tib = chunkMap.get(tokenData.getChunkFather());
				if (tib == null) {
					tib = new TextInBox(tokenData.getChunkFather().getTag(), 100, 20, "orange");
					chunkMap.put(tokenData.getChunkFather(), tib);
					tree.addChild(root, tib);
				}
				
				
				cla = new TextInBox(TradutorSimboloClasse.traduzir(tokenData.getToken().getPOSTag()), 100, 20, "green");
				
				
				if (tokenData.getToken().getLemmas() != null && tokenData.getToken().getLemmas().length > 0) {
					lex = new TextInBox(tokenData.getToken().getLexeme() + "[" + tokenData.getToken().getLemmas()[0] + "]", 120, 20, "blue");
				} else {
					lex = new TextInBox(tokenData.getToken().getLexeme(), 100, 20, "blue");
				}
				
				tree.addChild(tib, cla);
				tree.addChild(cla, lex);
			}
			
			else if (tokenData.getSyntacticChunk() != null) {
				
				// Reached when the token has no chunk; its word class hangs straight under the
				// syntactic chunk node. A token with neither (such as a final ".") is left out.
				tib = sChunkMap.get(tokenData.getSyntacticChunk());
				if (tib == null) {
					tib = new TextInBox(tokenData.getSyntacticChunk().getTag(), 100, 20, "orange");
					sChunkMap.put(tokenData.getSyntacticChunk(), tib);
					tree.addChild(root, tib);
				}
				
				
				cla = new TextInBox(TradutorSimboloClasse.traduzir(tokenData.getToken().getPOSTag()), 100, 20, "green");
				
				
				if (tokenData.getToken().getLemmas() != null && tokenData.getToken().getLemmas().length > 0) {
					lex = new TextInBox(tokenData.getToken().getLexeme() + "[" + tokenData.getToken().getLemmas()[0] + "]", 120, 20, "blue");
				} else {
					lex = new TextInBox(tokenData.getToken().getLexeme(), 100, 20, "blue");
				}
				
				tree.addChild(tib, cla);
				tree.addChild(cla, lex);
			}
		}
		
		// Node positions come from the box sizes given by the extent provider and the gaps set
		// above.
		TreeLayout<TextInBox> treeLayout = new TreeLayout<TextInBox>(tree, nodeExtentProvider, configuration);
		SVGForTextInBoxTree generator = new SVGForTextInBoxTree(treeLayout);
		return generator.getSVG();
	}
	
	/**
	 * Records from the latest generate call, or null before the first call.
	 */
	public List<TokenData> getTokensData() {
		return tokensData;
	}
}
