/*
 * Unchecked exception with no fields, message or constructors of its own.
 */
package com.pelterix.nbe.network.exception;

public class TokenNotExistException extends RuntimeException {
}
