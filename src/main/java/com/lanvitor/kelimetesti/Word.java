package com.lanvitor.kelimetesti;

/**
 * Holds one vocabulary row: id, Turkish text, English text and status.
 */
public class Word {
	
	//private variables
	private int id;
	private String word_tr;
	private String word_en;
	/**
	 * Stays 0 with the empty and three-argument constructors. baseActivity counts 1 as correct and
	 * 2 as wrong.
	 */
	private int status;
	
	// Empty constructor
	public Word(){
		
	}
	// constructor
	public Word(int id, String word_tr, String word_en){
		this.id = id;
		this.word_tr = word_tr;
		this.word_en = word_en;
	}
	
	// constructor
	public Word(int id, String word_tr, String word_en, int status){
		this.id = id;
		this.word_tr = word_tr;
		this.word_en = word_en;
		this.status = status;
	}
	
	// getting ID
	public int getId(){
		return this.id;
	}
	
	// setting id
	public void setId(int id){
		this.id = id;
	}
	
	// getting Turkish word
	public String getWord_tr(){
		return this.word_tr;
	}
	
	// setting Turkish word
	public void setWord_tr(String word_tr){
		this.word_tr = word_tr;
	}
	
	// getting English word
	public String getWord_en(){
		return this.word_en;
	}
	
	// setting English word
	public void setWord_en(String word_en){
		this.word_en = word_en; 
	}
	
	public int getStatus() { return status;}
	public void setStatus(int status) {this.status = status;}

    	
}
