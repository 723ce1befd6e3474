/*
 * Runs each entry point through its public start method and checks what it prints, writes or
 * serves. Console starts are checked by swapping System.out for a buffer. The web test talks to
 * the real server on port 8080. The MQTT test starts an in-process Moquette broker on port 1883
 * and drives the bridge as an outside client would, through the input and output topics.
 */
package br.gov.norritec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.norritec.voice.Rules;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.moquette.broker.Server;
import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Message;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Each start as its users run it: usage, "test", the Rules sample run, "-web" and the MQTT bridge.
 */
class StartsTest {
	
	/**
	 * Like Runnable, but allows checked exceptions, so Main.main and Rules.main can be passed as
	 * lambdas.
	 */
	interface Start {
		void run() throws Exception;
	}
	
	/**
	 * The original System.out is restored in finally, even when the start throws, so later tests
	 * print normally. The buffer is decoded as UTF-8, matching the PrintStream's encoding, which
	 * keeps accented text intact.
	 */
	private static String output(Start start) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			start.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}
	
	@Test
	void noArgumentPrintsUsage() throws Exception {
		String usage = output(() -> Main.main(new String[0]));
		assertTrue(usage.contains("java -jar casa-assistiva-voice.jar localhost"), usage);
		assertTrue(usage.contains("java -jar casa-assistiva-voice.jar -web"), usage);
	}
	
	@Test
	void testStartPrintsTheCommandOfEachPhrase() throws Exception {
		// Lines starting with "Received" or "Loading" are dropped, leaving one command line per
		// phrase, in phrase order.
		List<String> commands = Arrays.stream(output(() -> Main.main(new String[] {"test"})).split("\n"))
				.filter(line -> !line.startsWith("Received") && !line.startsWith("Loading")).collect(Collectors.toList());
		assertEquals(List.of("aumentar,volume,tv", "none,none,none", "diminuir,volume,tv", "ligar,none,lampada",
				"ligar,none,lampada", "ligar,none,tv", "desligar,none,tv"), commands);
		// The "test" start also writes test.svg to the working directory; the check looks for one
		// node label in it.
		assertTrue(Files.readString(new File("test.svg").toPath()).contains(">apagar[apagar]<"));
	}
	
	@Test
	void sampleRunPrintsLogAndReplyForEachPhrase() throws Exception {
		String run = output(() -> Rules.main(new String[0]));
		assertEquals(11 + 2, run.split("\n").length, run);
		// The reply follows the log line after a single space, on the same output line.
		assertTrue(run.contains("acender a luz,ligar,none,lampada,Recognized,v-inf,n;a,o A lâmpada foi ligada\n"), run);
	}
	
	@Test
	void webPageShowsLogReplyAndTree() throws Exception {
		// start returns once the server listens; the server keeps running for the rest of the test
		// run.
		HttpServer.start();
		HttpClient client = HttpClient.newHttpClient();
		String page = client.send(HttpRequest.newBuilder(URI.create("http://localhost:8080/?text=ligar%20a%20luz")).build(),
				HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(page.contains("ligar a luz,ligar,none,lampada,Recognized,v-inf,n;a,o"), page);
		assertTrue(page.contains("A lâmpada foi ligada"), page);
		assertTrue(page.contains("<svg"), page);
		// An empty "text" parameter yields only the form, with no log paragraph and no SVG.
		String form = client.send(HttpRequest.newBuilder(URI.create("http://localhost:8080/?text=")).build(),
				HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(form.contains("name=\"text\"") && !form.contains("<p>") && !form.contains("<svg"), form);
	}
	
	@Test
	@Timeout(60)
	void mqttBridgeAnswersEachPhraseOnDataOut() throws Exception {
		// One dispatch thread, as on a one-core machine: the bridge must not block it while it publishes.
		System.setProperty("hawtdispatch.threads", "1");
		// In-memory broker with anonymous access on a fixed local port, so the test needs no
		// stored state or credentials.
		Properties config = new Properties();
		config.setProperty("host", "127.0.0.1");
		config.setProperty("port", "1883");
		config.setProperty("persistence_enabled", "false");
		config.setProperty("allow_anonymous", "true");
		config.setProperty("telemetry_enabled", "false");
		Server broker = new Server();
		broker.startServer(config);
		try {
			new Main().start("localhost");
			MQTT mqtt = new MQTT();
			mqtt.setHost("localhost", 1883);
			BlockingConnection client = mqtt.blockingConnection();
			client.connect();
			client.subscribe(new Topic[] {new Topic(Main.TOPIC_OUT, QoS.EXACTLY_ONCE)});
			// The bridge subscribes asynchronously, so the first phrase is sent until it is answered.
			Message reply = null;
			// At most 20 one-second tries, well inside the 60-second timeout. If none is answered,
			// reply stays null and getPayload below throws.
			for (int i = 0; i < 20 && reply == null; i++) {
				client.publish(Main.TOPIC_IN, "ligar a luz".getBytes(), QoS.EXACTLY_ONCE, false);
				reply = client.receive(1, TimeUnit.SECONDS);
			}
			assertEquals("ligar,none,lampada", new String(reply.getPayload()));
			// Each received QoS 2 message is acknowledged before the next receive.
			reply.ack();
			client.publish(Main.TOPIC_IN, "comando nao existente".getBytes(), QoS.EXACTLY_ONCE, false);
			// Replies to the repeated first phrase may still come before it.
			do {
				// receive returns null after 10 silent seconds, and the ack call then fails the
				// test.
				reply = client.receive(10, TimeUnit.SECONDS);
				reply.ack();
			} while (new String(reply.getPayload()).equals("ligar,none,lampada"));
			assertEquals("none,none,none", new String(reply.getPayload()));
			reply.ack();
			// Accented text arrives as UTF-8 and is analysed as sent.
			client.publish(Main.TOPIC_IN, "você pode ligar a luz".getBytes(StandardCharsets.UTF_8), QoS.EXACTLY_ONCE, false);
			reply = client.receive(10, TimeUnit.SECONDS);
			// The extra words before the command still give the same command as the plain phrase.
			assertEquals("ligar,none,lampada", new String(reply.getPayload()));
		} finally {
			broker.stopServer();
		}
	}
	
}
