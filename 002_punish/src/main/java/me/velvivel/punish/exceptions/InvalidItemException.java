/*
 * Checked exception that carries only a message describing an invalid item.
 */
package me.velvivel.punish.exceptions;

public class InvalidItemException extends Exception {

	private static final long serialVersionUID = -3761436866412495466L;

	public InvalidItemException(String message) {
		super(message);
	}

}
