/*
 * Builds the Portuguese reply sentence for a CommandLog from its status and command. Executed or
 * recognized commands get a confirmation, and NOT_EXECUTABLE says the device is already in that
 * state. NOT_RECOGNIZED names the part that was not understood, and COMPONENT_NOT_ACTIVE says the
 * device is not connected. Any combination with no matching branch returns null.
 */
package br.gov.norritec.voice;

public class Response {
	
	public static String makeResponse(CommandLog cl){
		
		Command cmd = cl.getCmd();

		// A command that was only recognized is worded as already done, the same as an executed
		// one.
		if (cl.getStatus().equals(CommandStatus.EXECUTED) || cl.getStatus().equals(CommandStatus.RECOGNIZED)){
			if (cmd.getObject().equals(Object.LAMPADA) && cmd.getAction().equals(Action.TURN_ON)){
				return "A lâmpada foi ligada";
			} else if (cmd.getObject().equals(Object.LAMPADA) && cmd.getAction().equals(Action.TURN_OFF)){
				return "A lâmpada foi desligada";
			} else if (cmd.getObject().equals(Object.VENTILADOR) && cmd.getAction().equals(Action.TURN_ON)){
				return "O ventilador foi ligado";
			} else if (cmd.getObject().equals(Object.VENTILADOR) && cmd.getAction().equals(Action.TURN_OFF)){
				return "O ventilador foi desligado";
			} else if (cmd.getObject().equals(Object.TV) && cmd.getAction().equals(Action.TURN_OFF)){
				return "A televisão foi desligada";
			} else if (cmd.getObject().equals(Object.TV) && cmd.getAction().equals(Action.TURN_ON)){
				return "A televisão foi ligada";
			} else if (cmd.getObject().equals(Object.TV) && cmd.getAction().equals(Action.INCREASE) && cmd.getControl().equals(Control.VOLUME)){
				return "O volume da televisão foi aumentado";
			} else if (cmd.getObject().equals(Object.TV) && cmd.getAction().equals(Action.DECREASE) && cmd.getControl().equals(Control.VOLUME)){
				return "O volume da televisão foi diminuido";
			} else if (cmd.getObject().equals(Object.TV) && cmd.getAction().equals(Action.FORWARD) && cmd.getControl().equals(Control.CHANNEL)){
				return "O canal da televisão foi aumentado";
			} else if (cmd.getObject().equals(Object.TV) && cmd.getAction().equals(Action.REWIND) && cmd.getControl().equals(Control.CHANNEL)){
				return "O canal da televisão foi diminuido";
			}
		} else if (cl.getStatus().equals(CommandStatus.NOT_EXECUTABLE)){
			if (cmd.getObject().equals(Object.LAMPADA) && cmd.getAction().equals(Action.TURN_ON)){
				return "A lâmpada já está ligada";
			} else if (cmd.getObject().equals(Object.LAMPADA) && cmd.getAction().equals(Action.TURN_OFF)){
				return "A lâmpada já está desligada";
			} else if (cmd.getObject().equals(Object.VENTILADOR) && cmd.getAction().equals(Action.TURN_ON)){
				return "O ventilador já está ligado";
			} else if (cmd.getObject().equals(Object.VENTILADOR) && cmd.getAction().equals(Action.TURN_OFF)){
				return "O ventilador já está desligado";
			}
		} else if (cl.getStatus().equals(CommandStatus.NOT_RECOGNIZED) && cmd != null){
			// The object is checked before the action and control. If getObjectName gives
			// "geladeira" and the object is NOT_RECOGNIZED, the reply is "Não existe objeto com o
			// nome geladeira", whatever the other parts hold.
			if (cl.getCmd().getObject().equals(Object.NOT_RECOGNIZED)){
				return "Não existe objeto com o nome "+cl.getCmd().getObjectName();
			} else if (cl.getCmd().getAction().equals(Action.NOT_RECOGNIZED)){
				return "A ação "+cl.getCmd().getActionName()+" para o objeto "+cl.getCmd().getObjectName()+" não pode ser executada";
			} else if (cl.getCmd().getControl().equals(Control.NOT_RECOGNIZED)){
				return "A frase "+cl.getInputText()+" não faz sentido!";
			}
		} else if (cl.getStatus().equals(CommandStatus.COMPONENT_NOT_ACTIVE)){
			if (cmd.getObject().equals(Object.LAMPADA)){
				return "A lâmpada não está conectada";
			} else if (cmd.getObject().equals(Object.VENTILADOR)){
				return "O ventilador não está conectado";
			} else if (cmd.getObject().equals(Object.TV)){
				return "A televisão não está conectada";
			}
		}
		return null;
	}
	
}
