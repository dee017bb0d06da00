/*
 * Declares an empty class: no fields, no methods, only the default constructor.
 */
package com.pelterix.nbe.bean;

public class LegalAdviceOrderBean {
}
