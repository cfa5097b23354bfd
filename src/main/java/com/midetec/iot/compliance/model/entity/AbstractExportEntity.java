package com.midetec.iot.compliance.model.entity;

public class AbstractExportEntity {
}
