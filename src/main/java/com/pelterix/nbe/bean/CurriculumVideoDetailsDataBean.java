package com.pelterix.nbe.bean;

public class CurriculumVideoDetailsDataBean {
}
