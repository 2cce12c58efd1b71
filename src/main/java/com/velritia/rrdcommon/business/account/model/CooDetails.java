/*
 * Declares a serializable type that has no fields or methods.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

public class CooDetails implements Serializable{
}
