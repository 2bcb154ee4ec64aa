/*
 * A class with no fields or methods; its instances carry no data.
 */
package com.norlanor.norvovia.models;

public class EmptyModel {
}
