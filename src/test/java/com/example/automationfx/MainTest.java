/*
 * Starts the JavaFX runtime, runs Main.start on a fresh Stage, and checks the title, the four
 * buttons in scene order, and the red style on the last.
 */
package com.example.automationfx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class MainTest {
    @Test
    void startShowsTheFourButtonsWithCompileInfoRed() throws Exception {
        CompletableFuture<Stage> shown = new CompletableFuture<>();
        // Platform.startup runs the lambda on the FX thread, where the Stage must be created, and
        // can be called only once per JVM.
        Platform.startup(() -> {
            Stage stage = new Stage();
            new Main().start(stage);
            shown.complete(stage);
        });
        // Blocks the test thread for up to 30 seconds until the FX thread hands back the shown
        // stage.
        Stage stage = shown.get(30, TimeUnit.SECONDS);

        assertTrue(stage.isShowing());
        assertEquals("File Chooser Sample", stage.getTitle());
        // Lookup by the button style class returns them in scene-graph order, which the list
        // comparison relies on.
        List<Button> buttons = stage.getScene().getRoot().lookupAll(".button").stream()
                .map(Button.class::cast).collect(Collectors.toList());
        assertEquals(List.of("Select BC File", "Select ATP File(s)", "Final Location", "Compile Info"),
                buttons.stream().map(Button::getText).collect(Collectors.toList()));
        assertEquals("-fx-background-color: Red", buttons.get(3).getStyle());
        // Closing is queued back onto the FX thread, since stage calls belong there.
        Platform.runLater(stage::close);
    }
}
