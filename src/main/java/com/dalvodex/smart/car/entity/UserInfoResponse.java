package com.dalvodex.smart.car.entity;

/**
 * Payload of UserInfoDoc; nothing reads a member of it.
 */
public class UserInfoResponse {
}
