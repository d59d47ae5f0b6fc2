/*
 * Tests that ATPInterpreter joins every BC line to an ATP value drawn from several tab-separated
 * ATP files and writes one value per line to a file inside the chosen folder, and that it refuses
 * ATP files lacking an ATP column.
 */
package com.example.automationfx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ATPInterpreterTest {
    @TempDir
    Path dir;

    private File write(String name, String text) throws IOException {
        return Files.writeString(dir.resolve(name), text).toFile();
    }

    @Test
    void compilesOneAtpValuePerBcLine() throws IOException {
        // The headers differ in spacing, case and column order, yet both files must be accepted;
        // UPC 222 appears in both files, with ATP 4 and 7.
        ArrayList<File> atpFiles = new ArrayList<>(List.of(
                write("first.txt", " sku \tU P C\tatp\nA1\t100\t5\n\t222\t4\nA3\t300\t3\n"),
                write("second.txt", "Atp\tUpc\tSku \n7\t222\tB1\n9\t900\tB2\n")));
        File bcFile = write("bc.txt", "Product\tA1\t111\n"
                + "Product\tZZ\t222\n"
                + "Product\tB2\tNOT IN SALSIFY\n"
                + "SKU\tA3\n"
                + "Category\tA1\n");

        File finalDirectory = Files.createDirectory(dir.resolve("out")).toFile();

        ATPInterpreter interpreter = new ATPInterpreter(atpFiles, bcFile, finalDirectory);

        assertEquals(new File(finalDirectory, "finalDirectory"), interpreter.finalFile);
        // Expected lines trace as A1→5, ZZ/222→7 (not 4), B2→9, SKU A3→3, and Category A1→empty
        // line.
        assertEquals("5\n7\n9\n3\n\n", Files.readString(interpreter.finalFile.toPath()));
    }

    @Test
    void atpFileWithoutAnAtpColumnIsRefused() throws IOException {
        ArrayList<File> atpFiles = new ArrayList<>(List.of(write("atp.txt", "SKU\tUPC\tQty\nA1\t100\t5\n")));
        File bcFile = write("bc.txt", "Product\tA1\t100\n");

        // The header has SKU and UPC but Qty instead of ATP, so construction must throw with this
        // exact message.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new ATPInterpreter(atpFiles, bcFile, dir.toFile()));
        assertEquals("CHECK ATP AND UPC AND SKU FOR EXTRA SPACES", e.getMessage());
    }
}
