package com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview;

/**
 * An item of an IndexableAdapter: the text whose first letter (the pinyin initial of a Chinese
 * character) files it under an index letter. Items that are not IndexableEntity go under "#".
 */
public interface IndexableEntity {

    String getFieldIndexBy();
}
