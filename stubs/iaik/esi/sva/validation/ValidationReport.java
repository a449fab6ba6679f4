// Stand-in for the signature validation library's report: the status of a validation and its
// sub-status.
package iaik.esi.sva.validation;

import iaik.esi.sva.SVAConstants.Status;
import iaik.esi.sva.SVAConstants.SubStatus;

public class ValidationReport {

  private final String name_;

  private Status status_;

  private SubStatus subStatus_;

  public ValidationReport(String name) {
    name_ = name;
  }

  public String getName() {
    return name_;
  }

  public Status getStatus() {
    return status_;
  }

  public SubStatus getSubStatus() {
    return subStatus_;
  }

  public void setStatus(Status status, SubStatus subStatus) {
    status_ = status;
    subStatus_ = subStatus;
  }
}
