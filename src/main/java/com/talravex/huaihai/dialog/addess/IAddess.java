/*
 * Region entry as the picker needs it: an id for matching and a name to display.
 */
package com.talravex.huaihai.dialog.addess;

public interface IAddess {
    int getId();

    String getName();
}
