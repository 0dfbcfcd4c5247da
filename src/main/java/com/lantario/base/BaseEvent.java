package com.lantario.base;

/**
 * 查询事件的公共部分：每次查询先报 0（开始），有结果时报 1，结束时报 2。
 */
public class BaseEvent {
}
