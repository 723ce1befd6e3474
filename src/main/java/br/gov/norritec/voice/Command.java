package br.gov.norritec.voice;

/**
 * Home-device command extracted from a phrase: action, control and object, each NONE until a rule
 * fills it, with the words the rule read for them. toString gives "action,control,object".
 */
public class Command {
	
	private Action action = Action.NONE;
	private Control control = Control.NONE;
	private Object object = Object.NONE;
	
	private String actionName;
	private String controlName;
	private String objectName;
	
	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public Control getControl() {
		return control;
	}

	public void setControl(Control control) {
		this.control = control;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getControlName() {
		return controlName;
	}

	public void setControlName(String controlName) {
		this.controlName = controlName;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String toString(){
		return action.toString()+","+control.toString()+","+object.toString();
	}
	
}
