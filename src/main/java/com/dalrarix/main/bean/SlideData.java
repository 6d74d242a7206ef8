package com.dalrarix.main.bean;

import java.io.Serializable;

/**
 * 幻灯片基类
 */
public interface SlideData extends Serializable {
}
