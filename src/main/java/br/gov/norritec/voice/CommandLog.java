/*
 * Holds the result of analysing one phrase: the input text, the diagram SVG, the status, the
 * extracted command, the matching pattern and a response text. Rules.extractInfo and
 * NaturalLanguage.exec fill it in.
 */
package br.gov.norritec.voice;

public class CommandLog {
	
	// Input Text
	private String inputText = "none";
	
	// Svg data
	private String svg = null;
	
	// Command Status
	private CommandStatus status = null;
	
	// Command
	private Command cmd;
	
	// Rule
	private String rule;
	
	// Response
	private String response;
	
	public String getInputText() {
		return inputText;
	}

	public void setInputText(String inputText) {
		this.inputText = inputText;
	}

	public String getSvg() {
		return svg;
	}

	public void setSvg(String svg) {
		this.svg = svg;
	}

	public Command getCmd() {
		return cmd;
	}

	public void setCmd(Command cmdExecuted) {
		this.cmd = cmdExecuted;
	}

	public CommandStatus getStatus() {
		return status;
	}

	public void setStatus(CommandStatus status) {
		this.status = status;
	}

	public String getRule() {
		if (rule != null){
			return rule;
		} else {
			return "none";
		}
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	/**
	 * Joins the input, command, status and raw rule with commas, so an unset rule prints as null
	 * here but as none from getRule. Status must be set, which each return path of extractInfo
	 * does.
	 */
	public String toString(){
		if (cmd != null){
			return inputText+","+cmd.toString()+","+status.toString()+","+rule;
		} else {
			return inputText+","+"None"+","+status.toString()+","+rule;
		}
	}
		
}
