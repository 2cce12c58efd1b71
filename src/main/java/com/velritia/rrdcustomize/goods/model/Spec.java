/*
 * Empty Serializable class that declares no fields or methods.
 */
package com.velritia.rrdcustomize.goods.model;

import java.io.Serializable;

public class Spec implements Serializable {

}
