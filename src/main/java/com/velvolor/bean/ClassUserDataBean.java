package com.velvolor.bean;

import java.io.Serializable;

public class ClassUserDataBean implements Serializable {
}
