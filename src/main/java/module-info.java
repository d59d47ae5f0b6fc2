/**
 * Needs JavaFX controls, AWT Desktop and logging; opens the package to FXML.
 */
module com.example.automationfx {
    requires javafx.controls;
    requires javafx.fxml;
    requires java.desktop;
    requires java.logging;

    opens com.example.automationfx to javafx.fxml;
    exports com.example.automationfx;
}
