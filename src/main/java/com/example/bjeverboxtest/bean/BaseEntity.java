/*
 * Serializable base type; its serialVersionUID applies to BaseEntity alone, not subclasses.
 */
package com.example.bjeverboxtest.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private static final long serialVersionUID = -5182532647273106746L;

}
