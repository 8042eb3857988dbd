package com.dalvodex.smart.car.entity;

/**
 * Payload of ContactInfo; nothing reads a member of it.
 */
public class ContactResult {
}
