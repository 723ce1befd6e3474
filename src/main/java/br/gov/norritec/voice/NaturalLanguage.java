/*
 * Wraps a Cogroo analysis pipeline for Brazilian Portuguese. exec annotates the text and has the
 * shared SVGGenerate render the annotated document. It then hands the generator's token data to
 * Rules to build a CommandLog and attaches the SVG to that log.
 */
package br.gov.norritec.voice;

import br.gov.norritec.voice.svg.SVGGenerate;

import java.util.Locale;

import org.cogroo.analyzer.Analyzer;
import org.cogroo.analyzer.ComponentFactory;
import org.cogroo.text.Document;
import org.cogroo.text.impl.DocumentImpl;

public class NaturalLanguage {
	
	private Analyzer cogroo;

	private SVGGenerate svgG = new SVGGenerate();
	
	private static NaturalLanguage nt;
	
	// Singleton Pattern
	public static NaturalLanguage get() throws Exception{
		if (nt == null ){
			nt = new NaturalLanguage();
		}
		return nt;
	}
	
	/**
	 * Loads the pt-BR language models; get reuses one instance, so this normally runs once.
	 */
	public NaturalLanguage(){
		System.out.println("Loading Cogroo Factory ...");
		ComponentFactory factory = ComponentFactory.create(new Locale("pt", "BR"));
		cogroo = factory.createPipe();
		System.out.println("Loading Cogroo Factory Finished ...");
	}
	
	public CommandLog exec(String text){
		Document doc = analyzeDocument(text);
		String svgData = svgG.generate(doc);
		CommandLog cl = Rules.getInstance().extractInfo(svgG.getTokensData(), text);
		cl.setSvg(svgData);
		return cl;
	}
	
	private Document analyzeDocument(String documentText) {
		Document document = new DocumentImpl();

		document.setText(documentText);

		cogroo.analyze(document);

		return document;
	}

}
