/*
 * Dense matrix of doubles kept as an array of rows; every operation returns a new Matrix and
 * leaves the operands unchanged.
 */
package com.pelsatro.golfpad.autoadvance.trained.math;

import java.util.Arrays;

public class Matrix {

  private double[][] mRows;

  /**
   * The array is stored as given, not copied; empty or ragged arrays are rejected.
   */
  public Matrix(double[][] rows) {
    mRows = rows;
    if (rows.length == 0) {
      throw new IllegalArgumentException("Empty matrix");
    }
    int columns = rows[0].length;
    for (double[] row : rows) {
      if (row.length != columns) {
        throw new IllegalArgumentException("Array does not represent a matrix");
      }
    }
  }

  public int getRows(){
    return mRows.length;
  }

  public int getColumns(){
    return mRows[0].length;
  }

  public double get(int i, int j){
    return mRows[i][j];
  }

  /**
   * Plain triple loop; an r×n times n×c product gives an r×c result, with each cell summed over k.
   */
  public Matrix multiply(Matrix matrix){
    if(getColumns() != matrix.getRows()){
      throw new IllegalArgumentException("Can't multiply matrixes");
    }
    double[][] result = new double[getRows()][matrix.getColumns()];
    for(int i = 0; i < getRows(); i++){
      for(int j = 0; j < matrix.getColumns(); j ++){
        for(int k = 0; k < getColumns(); k++){
          result[i][j] += get(i, k) * matrix.get(k, j);
        }
      }
    }
    return new Matrix(result);
  }

  /**
   * Row broadcasting: other may have one row, reused for every row through i % other.getRows(), so
   * an 18×2 input plus a 1×2 bias adds the same bias to each of the 18 rows.
   */
  public Matrix add(Matrix other){
    if((getRows() != other.getRows() && other.getRows() != 1)
        || getColumns() != other.getColumns()){
      throw new IllegalArgumentException("Can't add matrix");
    }
    double[][] result = new double[getRows()][getColumns()];
    for(int i = 0; i < getRows(); i++){
      for(int j = 0; j < getColumns(); j++){
        result[i][j] = get(i, j) + other.get(i % other.getRows(), j);
      }
    }
    return new Matrix(result);
  }

  /**
   * Maps each element into the range 0 to 1; for example 0 becomes 0.5.
   */
  public Matrix sigmoid(){
    double[][] result = new double[getRows()][getColumns()];
    for(int i = 0; i < getRows(); i++){
      for(int j = 0; j < getColumns(); j++){
        result[i][j] = 1./(1. + Math.exp(-get(i, j)));
      }
    }
    return new Matrix(result);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    for(double[] row: mRows){
      result.append(Arrays.toString(row));
      result.append("\n");
    }
    return result.toString();
  }
}
