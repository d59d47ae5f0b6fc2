/*
 * Builds a small JavaFX window with four buttons that collect the inputs for ATPInterpreter and
 * then run it. The three chooser handlers store a BC file, a list of ATP files and an output
 * directory in fields and set a matching flag; each turns its own button green, and whichever
 * completes the set turns Compile Info yellow. Once all three flags are true, Compile Info builds
 * the interpreter on the JavaFX thread and opens the resulting file with the desktop's default
 * application.
 */
package com.example.automationfx;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

public final class Main extends Application {
    Button button;
    final FileChooser fileChooser = new FileChooser();
    ArrayList<File> atpFiles = new ArrayList<>();
    File bcFile;
    File finalDirectory;
    private Desktop desktop = Desktop.getDesktop();
    /**
     * Set once a choice succeeds and never reset, so a later cancelled dialog keeps the earlier
     * choice.
     */
    boolean atpChosen = false;
    boolean bcChosen = false;
    boolean finalDirectoryChosen = false;


    @Override
    public void start(Stage stage) {
        stage.setTitle("File Chooser Sample");
        // This local chooser, not the field, is the one the BC and ATP handlers use, so both
        // dialogs share it.
        final FileChooser fileChooser = new FileChooser();
        final DirectoryChooser myDirectoryChooser = new DirectoryChooser();
        final Button addBC =
            new Button("Select BC File");
        final Button addATP =
            new Button("Select ATP File(s)");
        final Button directoryChooser =
            new Button("Final Location");
        final Button compileFiles = new Button("Compile Info");
        // Red until all three inputs are chosen, then yellow; the other buttons go green once
        // their input is set.
        compileFiles.setStyle("-fx-background-color: Red");

        GridPane inputGridPane = new GridPane();

        // Two-by-two grid: the two file buttons on row 0, the directory and compile buttons on row
        // 1.
        GridPane.setConstraints(addBC, 0, 0);
        GridPane.setConstraints(addATP, 1, 0);
        GridPane.setConstraints(directoryChooser, 0, 1);
        GridPane.setConstraints(compileFiles, 1, 1);
        inputGridPane.setHgap(6);
        inputGridPane.setVgap(6);
        inputGridPane.getChildren().addAll(addBC, addATP, directoryChooser,
                compileFiles);

        //Setting up the layout
        final Pane rootGroup = new VBox(12);
        rootGroup.getChildren().addAll(inputGridPane);
        rootGroup.setPadding(new Insets(12, 12, 12, 12));

        stage.setScene(new Scene(rootGroup));
        stage.show();

        addBC.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent e) {
                // A cancelled dialog returns null and leaves the earlier BC file in place.
                File file = fileChooser.showOpenDialog(stage);
                if (file != null) {
                    bcFile = file;
                    bcChosen = true;
                    addBC.setStyle("-fx-background-color: Green");
                    System.out.println("BC File Added: " + file.getName());
                }
                // Repeated in every handler because any of the three inputs may be the last one
                // chosen.
                if (atpChosen && bcChosen && finalDirectoryChosen) {
                    compileFiles.setStyle("-fx-background-color: Yellow");
                }
            }
        });

        addATP.setOnAction(
            new EventHandler<ActionEvent>() {
                @Override
                public void handle(final ActionEvent e) {
                    List<File> list =
                        fileChooser.showOpenMultipleDialog(stage);
                    if (list != null) {
                        // A new selection replaces the earlier list rather than adding to it; on
                        // cancel the list is kept.
                        atpFiles.clear();
                        for (File file : list) {
                            atpFiles.add(file);
                            // The flag turns true only if at least one file was returned.
                            atpChosen = true;
                            System.out.println("ATP File Added: " +
                                    file.getName());
                        }
                        addATP.setStyle("-fx-background-color: Green");
                    }
                    if (atpChosen && bcChosen && finalDirectoryChosen) {
                        compileFiles.setStyle("-fx-background-color: Yellow");
                    }
                }
            });

        directoryChooser.setOnAction(
            new EventHandler<ActionEvent>() {
                @Override
                public void handle(final ActionEvent e) {
                    File chosenDirectory = myDirectoryChooser.showDialog(stage);
                    // The output file is written into the chosen directory.
                    if (chosenDirectory != null) {
                        finalDirectory = chosenDirectory;
                        finalDirectoryChosen = true;
                        directoryChooser.setStyle("-fx-background-color: Green");
                        System.out.println("Final Directory Added: " +
                                finalDirectory.getPath());
                    }
                    if (atpChosen && bcChosen && finalDirectoryChosen) {
                        compileFiles.setStyle("-fx-background-color: Yellow");
                    }
                }
            });

        compileFiles.setOnAction(
            new EventHandler<ActionEvent>() {
                @Override
                public void handle(final ActionEvent e) {
                    // Until all three inputs are chosen the click is ignored.
                    if (atpChosen && bcChosen && finalDirectoryChosen) {
                        // The constructor does all the reading and writing here on the JavaFX
                        // thread, so the window waits until it finishes, and any RuntimeException
                        // it throws leaves this handler before the file is opened.
                        ATPInterpreter myInterpreter = new ATPInterpreter
                                (atpFiles, bcFile, finalDirectory);

                        // Desktop.open blocks for good on the JavaFX thread under GTK, so the file
                        // is opened from a thread of its own.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // finalFile is already set, since the constructor has
                                    // returned; an IOException from opening it is only logged.
                                    desktop.open(myInterpreter.finalFile);
                                } catch (IOException ex) {
                                    Logger.getLogger(Main.class.getName()).log(Level.
                                            SEVERE, null, ex);
                                }
                            }
                        }).start();
                    }
                }
            });
    }
}
