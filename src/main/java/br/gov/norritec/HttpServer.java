package br.gov.norritec;

import br.gov.norritec.voice.CommandLog;
import br.gov.norritec.voice.NaturalLanguage;
import br.gov.norritec.voice.Response;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;

/**
 * The "-web" start: one page on port 8080 with a form for a phrase and, when one is given in the
 * query parameter "text", its CommandLog line, its reply and the SVG of its analysis.
 */
public class HttpServer {
	
	public static final int PORT = 8080;
	
	/**
	 * Returns once the server listens; its thread keeps the program running.
	 */
	public static void start() throws IOException {
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(PORT), 0);
		server.createContext("/", HttpServer::handle);
		server.start();
		System.out.println("HTTP server listening at http://localhost:"+PORT+"/");
	}
	
	private static void handle(HttpExchange exchange) throws IOException {
		String text = getText(exchange.getRequestURI().getRawQuery());
		StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>casa-assistiva-voice</title></head><body>\n");
		page.append("<form method=\"get\" action=\"/\"><input type=\"text\" name=\"text\"> <input type=\"submit\" value=\"Enviar\"></form>\n");
		if (text != null && !text.isEmpty()){
			CommandLog cl;
			try {
				cl = NaturalLanguage.get().exec(text.toLowerCase());
			} catch (Exception e) {
				throw new IOException(e);
			}
			cl.setResponse(Response.makeResponse(cl));
			page.append("<p>"+escape(cl.toString())+"</p>\n");
			if (cl.getResponse() != null){
				page.append("<p>"+escape(cl.getResponse())+"</p>\n");
			}
			page.append(cl.getSvg());
		}
		page.append("</body></html>\n");
		
		byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
	
	/**
	 * Value of the "text" parameter in a raw query, or null when there is none.
	 */
	private static String getText(String query){
		if (query == null){
			return null;
		}
		for (String pair : query.split("&")){
			if (pair.startsWith("text=")){
				return URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		return null;
	}
	
	private static String escape(String text){
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
}
