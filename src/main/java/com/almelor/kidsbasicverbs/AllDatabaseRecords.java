/*
 * Holds one verb row: its id and name, a sentence for each of past, present and future, and a
 * start and end int paired with each sentence. The constructor fills every field, and each field
 * also has a plain getter and setter. No value is checked, so nothing here keeps a start at or
 * below its end or inside its sentence's length, and null sentences pass through unchanged.
 */
package com.almelor.kidsbasicverbs;

public class AllDatabaseRecords {
    private int verb_id;
    private String verbName;

    /**
     * Sentences for the three tenses, kept exactly as given, null included.
     */
    private String sentence_Past;
    private String sentence_Present;
    private String sentence_Future;

    /**
     * Each start/end pair belongs to the sentence of the same tense, and the getters return the
     * numbers exactly as set.
     */
    private int start_index_past;
    private int end_index_past;
    private int start_index_present;
    private int end_index_present;
    private int start_index_future;
    private int end_index_future;

    /**
     * Argument order matters: after the id, name and three sentences, the six ints are three
     * start/end pairs in past, present, future order, so swapping two arguments silently swaps
     * what the getters return.
     */
    public AllDatabaseRecords(int verb_id , String verbName ,
                              String sentence_Past , String sentence_Present , String sentence_Future ,
                              int start_index_past , int end_index_past ,
                              int start_index_present , int end_index_present ,
                              int start_index_future , int end_index_future
                              ) {
        this.verb_id=verb_id;
        this.verbName=verbName;
        this.sentence_Past=sentence_Past;
        this.sentence_Present =sentence_Present;
        this.sentence_Future=sentence_Future;

        this.start_index_past=start_index_past;
        this.end_index_past=end_index_past;
        this.start_index_present=start_index_present;
        this.end_index_present=end_index_present;
        this.start_index_future=start_index_future;
        this.end_index_future=end_index_future;
    }

    public int getVerb_id() {
        return verb_id;
    }

    public String getVerbName() {
        return verbName;
    }

    public String getSentence_Past() {
        return sentence_Past;
    }

    public String getSentence_Present() {
        return sentence_Present;
    }

    public String getSentence_Future() {
        return sentence_Future;
    }

    public int getStart_index_past() {
        return start_index_past;
    }

    public int getEnd_index_past() {
        return end_index_past;
    }

    public int getStart_index_present() {
        return start_index_present;
    }

    public int getEnd_index_present() {
        return end_index_present;
    }

    public int getStart_index_future() {
        return start_index_future;
    }

    public int getEnd_index_future() {
        return end_index_future;
    }


    /**
     * Setters let a record change after construction, and none of them checks the new value
     * against the other fields.
     */
    public void setVerb_id(int verb_id) {
        this.verb_id = verb_id;
    }

    public void setVerbName(String verbName) {
        this.verbName = verbName;
    }

    public void setSentence_Past(String sentence_Past) {
        this.sentence_Past = sentence_Past;
    }

    public void setSentence_Present(String sentence_Present) {
        this.sentence_Present = sentence_Present;
    }

    public void setSentence_Future(String sentence_Future) {
        this.sentence_Future = sentence_Future;
    }

    public void setStart_index_past(int start_index_past) {
        this.start_index_past = start_index_past;
    }

    public void setEnd_index_past(int end_index_past) {
        this.end_index_past = end_index_past;
    }

    public void setStart_index_present(int start_index_present) {
        this.start_index_present = start_index_present;
    }

    public void setEnd_index_present(int end_index_present) {
        this.end_index_present = end_index_present;
    }

    public void setStart_index_future(int start_index_future) {
        this.start_index_future = start_index_future;
    }

    public void setEnd_index_future(int end_index_future) {
        this.end_index_future = end_index_future;
    }
}
