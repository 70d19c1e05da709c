/*
 * Stand-in for the MultiActionTextView library's click callback (com.ajra.multiactiontextview, not
 * served by the registry): told which clickable part of a text was tapped.
 */
package com.ajra.multiactiontextview;

public interface MultiActionTextviewClickListener {

    void onTextClick(InputObject inputObject);
}
