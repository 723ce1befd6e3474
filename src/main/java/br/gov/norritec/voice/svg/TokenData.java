package br.gov.norritec.voice.svg;

import org.cogroo.text.Chunk;
import org.cogroo.text.SyntacticChunk;
import org.cogroo.text.Token;

/**
 * One CoGrOO token with the chunk and the syntactic chunk that hold it; either stays null when
 * the analysis gives the token none.
 */
public class TokenData {
	
	private Token token;
	
	private Chunk chunkFather;
	
	private SyntacticChunk syntacticChunk;
	
	public TokenData(Token token) {
		this.token = token;
	}

	public Token getToken() {
		return token;
	}

	public Chunk getChunkFather() {
		return chunkFather;
	}

	public void setChunkFather(Chunk chunkFather) {
		this.chunkFather = chunkFather;
	}

	public SyntacticChunk getSyntacticChunk() {
		return syntacticChunk;
	}

	public void setSyntacticChunk(SyntacticChunk syntacticChunk) {
		this.syntacticChunk = syntacticChunk;
	}

}
