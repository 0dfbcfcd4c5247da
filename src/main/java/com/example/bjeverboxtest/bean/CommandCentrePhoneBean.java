/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.example.bjeverboxtest.bean;

public class CommandCentrePhoneBean {

}
