/*
 * Unchecked exception that adds no fields, message or constructors.
 */
package com.pelterix.nbe.network.exception;

public class UserPushDownException extends RuntimeException{
}
