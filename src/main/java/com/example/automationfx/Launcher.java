package com.example.automationfx;

import javafx.application.Application;

/**

 A launcher class to be the main entry point for application.
 */
public class Launcher {
    /**
     The entry point of the application.
     The main method is the first method invoked by the JVM.
     */
    public static void main(String[] args) {
        // Keeping main outside the Application subclass lets the app start from a plain jar.
        Application.launch(Main.class, args);
    }
}
