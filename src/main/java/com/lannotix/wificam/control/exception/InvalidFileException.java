/*
 * SessionTest expects it from startVideoPlayback when given a null file.
 */
package com.lannotix.wificam.control.exception;

public class InvalidFileException extends Exception {
}
