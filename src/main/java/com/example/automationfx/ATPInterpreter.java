/*
 * Reads tab-separated ATP files into parallel SKU, UPC and ATP lists, then rewrites a BC file as
 * one ATP number per line, looked up by the row's SKU and, as a fallback, its UPC. The constructor
 * does everything: it fills the lists file by file, then calls BCFileInterpreter, which writes the
 * output and sets finalFile, so finalFile is ready when construction returns. Read and write
 * failures surface as RuntimeException.
 */
package com.example.automationfx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Scanner;

public class ATPInterpreter {
    private int UPCIndex = -1;
    private int ATPIndex = -1;
    private int SKUIndex = -1;
    boolean saveFileCreated = false;
    private File BCFile;
    private File finalDirectory;
    /**
     * Parallel lists: index i of each holds one data row; rows from all ATP files are appended in
     * the order given.
     */
    private ArrayList<String> SKUs;
    private ArrayList<String> UPCs;
    private ArrayList<Integer> ATPs;
    public File finalFile;
    public ATPInterpreter (ArrayList<File> atpFiles, File bcFile, File finalDirectory) {
        BCFile = bcFile;
        this.finalDirectory = finalDirectory;
        SKUs = new ArrayList<String>();
        UPCs = new ArrayList<String>();
        ATPs = new ArrayList<Integer>();
        for (File myFile : atpFiles) {
            // Each file's header sets its own column indices.
            UPCIndex = ATPIndex = SKUIndex = -1;
            Scanner myReader;
            try {
                myReader = new Scanner(myFile);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
            // The first line is the header; an empty file makes nextLine throw
            // NoSuchElementException.
            String currentLine = myReader.nextLine();
            String[] splitLine = currentLine.split("\t");
            for (int i = 0; i < splitLine.length; i++) {
                // Spaces are stripped before the case-insensitive match; if a name repeats, the
                // last column wins.
                String wordWithoutSpaces = removeExtraSpaces(splitLine[i]);
                if (wordWithoutSpaces.equalsIgnoreCase("UPC")) {
                    UPCIndex = i;
                }
                else if (wordWithoutSpaces.equalsIgnoreCase("ATP")) {
                    ATPIndex = i;
                }
                else if (wordWithoutSpaces.equalsIgnoreCase("SKU")){
                    SKUIndex = i;
                }
            }
            // All three columns are required; the reader is closed before the exception leaves the
            // constructor.
            if (ATPIndex == -1 || UPCIndex == -1 || SKUIndex == -1) {
                myReader.close();
                throw new RuntimeException("CHECK ATP AND UPC AND SKU FOR EXTRA SPACES");
            }
            while (myReader.hasNext()) {
                currentLine = myReader.nextLine();
                // Empty rows and rows starting with a tab are skipped.
                if (!currentLine.isEmpty() && currentLine.charAt(0) != '\t') {
                    splitLine = currentLine.split("\t");
                    SKUs.add(splitLine[SKUIndex]);
                    UPCs.add(splitLine[UPCIndex]);
                    // The ATP cell must parse as an int, or NumberFormatException propagates out
                    // of the constructor.
                    ATPs.add(Integer.parseInt(splitLine[ATPIndex]));
                }
            }
            myReader.close();
        }
        BCFileInterpreter();
    }

    private void BCFileInterpreter() {
        // Written into the chosen final directory; an existing file is overwritten.
        File newBCFile = new File(finalDirectory, "finalDirectory");
        try {
            newBCFile.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Scanner myReader;
        try {
            myReader = new Scanner(BCFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        String finalSaveText = "";
        String currentLine = "";
        int miniSKUIndex = 1;
        int miniUPCIndex = 2;
        while (myReader.hasNext()) {
            currentLine = myReader.nextLine();
            String[] splitLine = currentLine.split("\t");
            // Rows labelled neither Product nor SKU still emit a blank line, keeping one output
            // line per line read so the output stays aligned with the BC file.
            if (!splitLine[0].equals("Product") && !splitLine[0].equals("SKU")) {
                finalSaveText += "\n";
                continue;
            }

            if (splitLine.length == 3) {
                // A UPC cell holding this marker is not looked up; the SKU result, possibly 0, is
                // used as is.
                if (splitLine[miniUPCIndex].equals("NOT IN SALSIFY")) {
                    finalSaveText += SKUATPLookUp(splitLine[miniSKUIndex]) + "\n";
                } else {
                    int SKULookUp = SKUATPLookUp(splitLine[miniSKUIndex]);
                    // 0 means no SKU match or a matching ATP of 0; both fall back to the UPC, so a
                    // missing SKU with a UPC row of ATP 7 writes 7.
                    if (SKULookUp == 0) {
                        finalSaveText += UPCATPLookUp(splitLine[miniUPCIndex]) + "\n";
                    } else {
                        finalSaveText += SKULookUp + "\n";
                    }
                }
            } else {
                // A row with no SKU cell gives 0, as an absent SKU does.
                finalSaveText += (splitLine.length > miniSKUIndex
                        ? SKUATPLookUp(splitLine[miniSKUIndex]) : 0) + "\n";
            }
        }
        myReader.close();
        try {
            Writer myWriter = new FileWriter(newBCFile);
            myWriter.write(finalSaveText);
            myWriter.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        finalFile = newBCFile;

    }

    /**
     * Linear scan where the first equal UPC wins, so an earlier file's row beats a later
     * duplicate; no match gives 0.
     */
    private int UPCATPLookUp(String UPC) {
        for (int i = 0; i < UPCs.size(); i++) {
            if (UPCs.get(i).equals(UPC)) {
                return ATPs.get(i);
            }
        }
        return 0;
    }

    private int SKUATPLookUp(String SKU) {
        for (int i = 0; i < SKUs.size(); i++) {
            if (SKUs.get(i).equals(SKU)) {
                return ATPs.get(i);
            }
        }
        return 0;
    }

    private String removeExtraSpaces (String word) {
        String finalWord = "";
        char[] chars = word.toCharArray();

        // Words of two characters or fewer give an empty string, so they can never match a header
        // name.
        if (chars.length <= 2) {
            return finalWord;
        }
        for (char c : chars) {
            if (c != ' ') {
                finalWord += c;
            }
        }
        return finalWord;
    }
}
