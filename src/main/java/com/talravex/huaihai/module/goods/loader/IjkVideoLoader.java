/*
 * Declares a class with no fields or methods of its own.
 */
package com.talravex.huaihai.module.goods.loader;

public class IjkVideoLoader 
{
}
