package com.brasato.ebookcar.base;

/**
 * 请求客户端 (OrderApi中声明的字段类型, 未被使用)
 */
public class BaseClient {
}
