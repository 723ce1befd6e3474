/*
 * Starts the voice command service in one of three modes, chosen by the first argument: a web
 * server, a fixed list of test phrases, or an MQTT bridge. In bridge mode, a blocking connection
 * publishes and a separate callback connection subscribes to TOPIC_IN. Each arriving message goes
 * to a single worker thread. That thread lowercases the text, runs it through the NaturalLanguage
 * analysis, and publishes either the recognized command or the text of an empty Command to
 * TOPIC_OUT.
 */
package br.gov.norritec;

import br.gov.norritec.voice.Command;
import br.gov.norritec.voice.CommandLog;
import br.gov.norritec.voice.CommandStatus;
import br.gov.norritec.voice.NaturalLanguage;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;
import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Promise;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

public class Main {
	
	private MQTT mqtt = null;
	private int PORT = 1883;
	private BlockingConnection connectionB = null;
	private CallbackConnection connection = null;
	/**
	 * One thread handles every received message, so phrases are analysed and answered one at a
	 * time in arrival order, and only that thread writes analysis.svg.
	 */
	private ExecutorService worker = Executors.newSingleThreadExecutor();
	
	public static String TOPIC_IN = "voice/dataIn";
	public static String TOPIC_OUT = "voice/dataOut";
	
	public static void main(String[] args) throws Exception{
		if (args.length == 0){
			System.out.println("The correct command is java -jar casa-assistiva-voice.jar localhost (or IP of MQTT server) OR");
			System.out.println("The correct command is java -jar casa-assistiva-voice.jar -web");
			
		} else {
			// Builds the shared analyser before any mode runs, so the language models load at
			// startup rather than on the first phrase.
			NaturalLanguage.get();
			if (args[0].equals("-web")){
				HttpServer.start();
			} else if (args[0].equals("test")){
				new Main().test("aumentar o volume da tv");
				new Main().test("comando nao existente");
				new Main().test("diminuir o volume da tv");
				new Main().test("acender a lampada");
				new Main().test("ligar a lampada");
				new Main().test("acender a tv");
				new Main().test("apagar a televisao");
				
			} else {
				new Main().start(args[0]);
				
				// Keeps main from returning after start; from here the MQTT callbacks do the work.
				while(true){
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Runs one phrase through the same analysis as a received message and overwrites test.svg with
	 * its diagram on every call. It then prints the recognized Command or, failing that, the text
	 * of a new Command.
	 */
	public void test(String data){
		
		data = data.toLowerCase();
		System.out.println("Received Voice Data:"+data);
	    
		CommandLog cl = null;

		try{
			cl = NaturalLanguage.get().exec(data);
			File file = new File("test.svg");
			FileUtils.writeStringToFile(file, cl.getSvg());
		} catch(Exception e){
			e.printStackTrace();
		}
	    
		if (cl.getStatus().equals(CommandStatus.RECOGNIZED)){
			System.out.println(cl.getCmd());
		} else {
			System.out.println(new Command().toString());
		}
		
	}
	
	/**
	 * The blocking connection is connected before subscribing, so publish already has a live
	 * connection when the first message can arrive.
	 */
	public void start(String SERVER_IP) throws Exception{
		System.out.println("Try connect MQTT broker at: "+SERVER_IP);
		mqtt = new MQTT();
		mqtt.setHost(SERVER_IP, PORT);
		connectionB = mqtt.blockingConnection();
		connectionB.connect();
		startSubscriptions(SERVER_IP);
	}
	
	/**
	 * Sends the payload as bytes in the platform default charset, with exactly-once delivery and
	 * no retain flag. Any failure is printed and returned as false rather than thrown.
	 */
	public boolean publish(String topic, String payLoad){
		try{
			System.out.printf(topic+":"+payLoad);
			
			connectionB.publish(topic, payLoad.getBytes() , QoS.EXACTLY_ONCE, false);
			return true;
		} catch (Exception ex){
			ex.printStackTrace();
			return false;
		}
	}
	
	private void startSubscriptions(String SERVER_IP) throws URISyntaxException {
		Promise<Buffer> result = new Promise<Buffer>();
		MQTT mqtt = new MQTT();
		mqtt.setHost(SERVER_IP, PORT);
	
		connection = mqtt.callbackConnection();
		connection.listener(new Listener() {
	
			public void onConnected() {
				System.out.println("MQTT Subscriptions Connected");
			}
	
			public void onDisconnected() {
				System.out.println("MQTT Subscriptions Disconnected");
			}
	
			public void onPublish(UTF8Buffer topic, Buffer payload, Runnable onComplete) {
				// The blocking publish waits on the client library's dispatch threads, so the message
				// is handled on a worker thread and acknowledged back on the connection's queue.
				worker.execute(() -> received(topic, payload, onComplete));
			}
	
			private void received(UTF8Buffer topic, Buffer payload, Runnable onComplete) {
				// The payload is decoded as UTF-8, so accented phrases reach the analysis as they were sent.
				String data = payload.utf8().toString();
				System.out.println("Message Arrived ["+topic.toString()+","+data+"]");

				// Messages on any other topic are only logged and acknowledged.
				if (topic.toString().equals(TOPIC_IN)){
					
					// The Rules dictionaries hold lowercase words and compare with equals, so
					// "Ligar" must become "ligar" to be found.
					data = data.toLowerCase();
					System.out.println("Received Voice Data:"+data);
				    
					CommandLog cl = null;
	
					try{
						cl = NaturalLanguage.get().exec(data);
					} catch(Exception e){
						e.printStackTrace();
					}
				    
					if (cl.getStatus().equals(CommandStatus.RECOGNIZED)){
						System.out.println("Result:"+cl.toString());
						
						File file = new File("analysis.svg");
						try {
							FileUtils.writeStringToFile(file, cl.getSvg());
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						publish(TOPIC_OUT, cl.getCmd().toString());
					} else {
						publish(TOPIC_OUT, new Command().toString());
					}

				}
				connection.getDispatchQueue().execute(onComplete);
			}
	
			public void onFailure(Throwable value) {
				value.printStackTrace();
				result.onFailure(value);
				connection.disconnect(null);
			}
		});
		// Connecting is asynchronous; the subscription is requested only from the success
		// callback, after the broker accepts the connection.
		connection.connect(new Callback<Void>() {
	
			public void onSuccess(Void v) {	
				Topic[] topics = { new Topic(Buffer.utf8(TOPIC_IN), QoS.EXACTLY_ONCE) };
				connection.subscribe(topics, new Callback<byte[]>() {
					public void onSuccess(byte[] value) {
						System.out.println("MQTT subscriptions connected sucess");
					}
	
					public void onFailure(Throwable value) {
						System.out.println("MQTT subscriptions connected failed");
						value.printStackTrace();
						result.onFailure(value);
					}
				});
			}
	
			public void onFailure(Throwable value) {
				result.onFailure(value);
			}
		});
		// Printed as soon as the connect request is issued; connecting and subscribing complete
		// later on the client's callbacks.
		System.out.println("Finished");
	}
}
